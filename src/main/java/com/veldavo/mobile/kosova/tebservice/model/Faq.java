/*
 * Holds a question and an answer with a boxed pageId and isShow, plus a primitive expanded flag
 * that starts false.
 */
package com.veldavo.mobile.kosova.tebservice.model;

public class Faq {


	private Integer pageId;
	private Boolean isShow;

	private String question;
	private String answer;
	private boolean expanded;

	public String getAnswer() {
		return answer;
	}

	public Integer getPageId() {
		return pageId;
	}

	public String getQuestion() {
		return question;
	}

	/**
	 * Returns the boxed isShow, which is null until setShow runs; testing it directly in an if
	 * would throw NullPointerException.
	 */
	public Boolean getShow() {
		return isShow;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setShow(Boolean show) {
		isShow = show;
	}
}
