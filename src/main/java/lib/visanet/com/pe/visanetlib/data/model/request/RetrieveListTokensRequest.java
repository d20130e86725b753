/*
 * Flat bean of merchant settings with eighteen fields: identifiers, back-office credentials, a
 * callback URL, seven feature flags, a currency and four button label strings. Values go in
 * through setters and come out through getters without any checks or conversion. toString
 * concatenates every field in declaration order into one line.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class RetrieveListTokensRequest {

	/**
	 * The spelling mercharntId is shared by the field, getter and setter, so the JavaBeans
	 * property name is mercharntId; changing any one of the three alone breaks the pairing.
	 */
	private String mercharntId;

	private String merchantGroupId;

	private String name;

	/**
	 * Each of the seven booleans in this class is primitive and defaults to false, so an unset
	 * flag reads as disabled rather than as missing.
	 */
	private boolean active;

	private String backOfficeUserName;

	private String backOfficeUserPassword;

	private String callbackUrl;

	private boolean tokenizationEnabled;

	private boolean recurrencyEnabled;

	/**
	 * The property name follows the field spelling exactly, so the getter and setter are
	 * isShowFistNameLastNameEnabled and setShowFistNameLastNameEnabled.
	 */
	private boolean showFistNameLastNameEnabled;

	private boolean installments;

	private boolean verifiedByVisaEnabled;

	private String currency;

	/**
	 * The four button fields come in Es and En pairs, one pair for pay and one for subscribe; no
	 * fallback between the two languages happens here.
	 */
	private String payButtonEs;

	private String payButtonEn;

	private String subscribeButtonEs;

	private String subscribeButtonEn;

	private boolean gestionTokens;

	public String getBackOfficeUserName() {
		return backOfficeUserName;
	}

	public String getBackOfficeUserPassword() {
		return backOfficeUserPassword;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public String getCurrency() {
		return currency;
	}

	public String getMerchantGroupId() {
		return merchantGroupId;
	}

	/**
	 * Returns the field spelled mercharntId, not merchantId; merchantGroupId is a separate field.
	 */
	public String getMercharntId() {
		return mercharntId;
	}

	public String getName() {
		return name;
	}

	public String getPayButtonEn() {
		return payButtonEn;
	}

	public String getPayButtonEs() {
		return payButtonEs;
	}

	public String getSubscribeButtonEn() {
		return subscribeButtonEn;
	}

	public String getSubscribeButtonEs() {
		return subscribeButtonEs;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isGestionTokens() {
		return gestionTokens;
	}

	public boolean isInstallments() {
		return installments;
	}

	public boolean isRecurrencyEnabled() {
		return recurrencyEnabled;
	}

	public boolean isShowFistNameLastNameEnabled() {
		return showFistNameLastNameEnabled;
	}

	public boolean isTokenizationEnabled() {
		return tokenizationEnabled;
	}

	public boolean isVerifiedByVisaEnabled() {
		return verifiedByVisaEnabled;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setBackOfficeUserName(String backOfficeUserName) {
		this.backOfficeUserName = backOfficeUserName;
	}

	public void setBackOfficeUserPassword(String backOfficeUserPassword) {
		this.backOfficeUserPassword = backOfficeUserPassword;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setGestionTokens(boolean gestionTokens) {
		this.gestionTokens = gestionTokens;
	}

	public void setInstallments(boolean installments) {
		this.installments = installments;
	}

	public void setMerchantGroupId(String merchantGroupId) {
		this.merchantGroupId = merchantGroupId;
	}

	public void setMercharntId(String mercharntId) {
		this.mercharntId = mercharntId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPayButtonEn(String payButtonEn) {
		this.payButtonEn = payButtonEn;
	}

	public void setPayButtonEs(String payButtonEs) {
		this.payButtonEs = payButtonEs;
	}

	public void setRecurrencyEnabled(boolean recurrencyEnabled) {
		this.recurrencyEnabled = recurrencyEnabled;
	}

	public void setShowFistNameLastNameEnabled(boolean showFistNameLastNameEnabled) {
		this.showFistNameLastNameEnabled = showFistNameLastNameEnabled;
	}

	public void setSubscribeButtonEn(String subscribeButtonEn) {
		this.subscribeButtonEn = subscribeButtonEn;
	}

	public void setSubscribeButtonEs(String subscribeButtonEs) {
		this.subscribeButtonEs = subscribeButtonEs;
	}

	public void setTokenizationEnabled(boolean tokenizationEnabled) {
		this.tokenizationEnabled = tokenizationEnabled;
	}

	public void setVerifiedByVisaEnabled(boolean verifiedByVisaEnabled) {
		this.verifiedByVisaEnabled = verifiedByVisaEnabled;
	}

	/**
	 * Strings print in single quotes and booleans bare, e.g. active=false, in the same order the
	 * fields are declared.
	 */
	@Override
	public String toString() {
		return "RetrieveListTokensRequest{" +
				"mercharntId='" + mercharntId + '\'' +
				", merchantGroupId='" + merchantGroupId + '\'' +
				", name='" + name + '\'' +
				", active=" + active +
				", backOfficeUserName='" + backOfficeUserName + '\'' +
				", backOfficeUserPassword='" + backOfficeUserPassword + '\'' +
				", callbackUrl='" + callbackUrl + '\'' +
				", tokenizationEnabled=" + tokenizationEnabled +
				", recurrencyEnabled=" + recurrencyEnabled +
				", showFistNameLastNameEnabled=" + showFistNameLastNameEnabled +
				", installments=" + installments +
				", verifiedByVisaEnabled=" + verifiedByVisaEnabled +
				", currency='" + currency + '\'' +
				", payButtonEs='" + payButtonEs + '\'' +
				", payButtonEn='" + payButtonEn + '\'' +
				", subscribeButtonEs='" + subscribeButtonEs + '\'' +
				", subscribeButtonEn='" + subscribeButtonEn + '\'' +
				", gestionTokens=" + gestionTokens +
				'}';
	}
}
