// Stand-in for the HSP platform SDK's ranking score, whose servers can't be had here: one member's
// score in a ranking, with the grade it holds there.
package com.ixrorio.hsp;

public class HSPScore {
	private final double score;
	private final int grade;
	private final int changeGrade;
	private final long memberNo;
	private final String extraData;

	HSPScore(double score, int grade, int changeGrade, long memberNo, String extraData) {
		this.score = score;
		this.grade = grade;
		this.changeGrade = changeGrade;
		this.memberNo = memberNo;
		this.extraData = extraData;
	}

	public double getScore() {
		return score;
	}

	public int getGrade() {
		return grade;
	}

	public int getChangeGrade() {
		return changeGrade;
	}

	public long getMemberNo() {
		return memberNo;
	}

	public String getExtraData() {
		return extraData;
	}

	@Override
	public String toString() {
		return "HSPScore[memberNo=" + memberNo + ", score=" + score + ", grade=" + grade
				+ ", changeGrade=" + changeGrade + ", extraData=" + extraData + "]";
	}
}
