/*
 * Serializable value that pairs a date-pattern number with its display string. The picker's static
 * array holds three of these, and each number equals the entry's array index, which selection and
 * lookup depend on.
 */
package com.oblatix.widget.timepiker;

import java.io.Serializable;

public class TimePaternData implements Serializable {

	private static final long serialVersionUID = 7116991989410143242L;

	public TimePaternData(int patternInt, String patternStr) {
		this.patternInt = patternInt;
		this.patternStr = patternStr;
	}

	// 0 | 1 | 2
	private int patternInt;

	// "YYYY-MM-DD" | "MM-DD-YYYY" | "DD-MM-YYYY"
	private String patternStr;

	public int getPatternInt() {
		return patternInt;
	}

	public void setPatternInt(int patternInt) {
		this.patternInt = patternInt;
	}

	public String getPatternStr() {
		return patternStr;
	}

	public void setPatternStr(String patternStr) {
		this.patternStr = patternStr;
	}

}
