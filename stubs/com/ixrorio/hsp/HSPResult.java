// Stand-in for the HSP platform SDK's result, whose servers can't be had here: says success or
// failure, with domain, code and detail.
package com.ixrorio.hsp;

public class HSPResult {
	public interface HSPRequestResultPageURLCB {
		void onResultPageURLReceive(String resultPageURL, HSPResult result);
	}

	private final String domain;
	private final int code;
	private final int detailCode;
	private final String detail;

	public HSPResult(String domain, int code, int detailCode, String detail) {
		this.domain = domain;
		this.code = code;
		this.detailCode = detailCode;
		this.detail = detail;
	}

	public static HSPResult getSuccessResult(String domain) {
		return new HSPResult(domain, 0, 0, "success");
	}

	public static HSPResult getResult(String domain, int code) {
		return new HSPResult(domain, code, 0, code == 0 ? "success" : "failure");
	}

	public String getDomain() {
		return domain;
	}

	public int getCode() {
		return code;
	}

	public int getDetailCode() {
		return detailCode;
	}

	public String getDetail() {
		return detail;
	}

	public boolean isSuccess() {
		return code == 0;
	}

	public void requestResultPageURL(HSPRequestResultPageURLCB cb) {
		cb.onResultPageURLReceive("hsp://result/" + domain + "/" + code + "/" + detailCode, getSuccessResult(domain));
	}

	@Override
	public String toString() {
		return "HSPResult[" + domain + ", code " + code + ", detail " + detailCode + ", " + detail + "]";
	}
}
