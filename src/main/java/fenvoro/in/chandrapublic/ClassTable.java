/*
 * Pairs a class-section code with its name. Both are set in the constructor and read through the
 * two getters, and no setter changes them afterwards.
 */
package fenvoro.in.chandrapublic;

public class ClassTable {
	String classSectionCode;
	String classSectionName;

	public ClassTable(String classSectionCode, String classSectionName) {
		this.classSectionCode = classSectionCode;
		this.classSectionName = classSectionName;
	}

	public String getclassSectionCode() {
		return classSectionCode;
	}

	public String getclassSectionName() {
		return classSectionName;
	}
}
