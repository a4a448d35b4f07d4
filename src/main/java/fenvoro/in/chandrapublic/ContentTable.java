/*
 * Holds a post's title and content, filled through setters; both fields stay null until set.
 */
package fenvoro.in.chandrapublic;

public class ContentTable {
	String PostTitle;
	String PostContent;

	public void setPostTitle(String PostTitle) {
		this.PostTitle = PostTitle;
	}

	public void setPostContent(String PostContent) {
		this.PostContent = PostContent;
	}
}
