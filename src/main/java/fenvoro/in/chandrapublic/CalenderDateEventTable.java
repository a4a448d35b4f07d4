/*
 * Holds one calendar event as plain strings: a title, a description and an event type, each set
 * once in the constructor.
 */
package fenvoro.in.chandrapublic;

public class CalenderDateEventTable {
	String title;
	String description;
	String eventType;

	public CalenderDateEventTable(String title, String description, String eventType) {
		this.title = title;
		this.description = description;
		this.eventType = eventType;
	}
}
