/*
 * Holds the data of one request as a mutable bean: about forty-five String fields grouped by an
 * underscore prefix (billTo, shipTo, bankInfo, decisionManager_travelData, fundTransfer,
 * invoiceHeader), plus deviceFingerprintId, a map of merchant-defined key/value pairs and a list
 * of CyberSourceItem line items. Callers fill it through the setters and read it back through the
 * getters. No accessor validates, trims or converts anything, so any field that is never set stays
 * null. The map and the list start as empty instances, and their getters hand out the live
 * objects, so entries are normally added in place. toString renders the scalar fields and the map.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Defines no equals or hashCode, so two instances holding the same values are still different
 * objects, and an instance works as a set element or map key only by identity.
 */
public class CyberSource {

    /**
     * Stored and returned exactly as given; nothing here builds or checks the value, so it is null
     * until setDeviceFingerprintId is called.
     */
    private String deviceFingerprintId;
    /**
     * Billing address parts. street1 and street2 are separate fields, so a two-line street stays
     * split, and toString prints them apart: street1 near the top and street2 after phoneNumber.
     */
    private String billTo_city;
    private String billTo_street1;
    /**
     * Country, state and postal code are three independent Strings; nothing checks that they match
     * each other or the corresponding shipTo values.
     */
    private String billTo_country;
    private String billTo_postalCode;
    private String billTo_state;

    /**
     * Further billing-side data about the customer and the browser session. Every value, including
     * dateOfBirth and httpBrowserCookiesAccepted, is plain text, so its format is whatever the
     * caller supplies.
     */
    private String billTo_customerID;
    private String billTo_customerPassword;
    private String billTo_dateOfBirth;
    private String billTo_domainName;
    private String billTo_hostname;
    private String billTo_httpBrowserCookiesAccepted;
    private String billTo_httpBrowserEmail;
    private String billTo_httpBrowserType;
    private String billTo_ipNetworkAddress;
    private String billTo_personalID;
    private String billTo_phoneNumber;
    private String billTo_street2;
    /**
     * Bank details kept as free text; nothing in this class ties them to the fundTransfer group,
     * so callers keep the two groups consistent themselves.
     */
    private String bankInfo_address;
    private String bankInfo_bankCode;
    private String bankInfo_name;
    private String bankInfo_branchCode;
    private String bankInfo_city;
    private String bankInfo_country;
    private String bankInfo_swiftCode;
    /**
     * Only one leg_origin/leg_destination pair is held. departureDateTime is a String that is
     * never parsed, so its format is fixed by the caller alone.
     */
    private String decisionManager_travelData_completeRoute;
    private String decisionManager_travelData_departureDateTime;
    private String decisionManager_travelData_journeyType;
    private String decisionManager_travelData_leg_destination;
    private String decisionManager_travelData_leg_origin;
    /**
     * Transfer account details, all as text; bankCheckDigit and iban are never checked against
     * accountNumber.
     */
    private String fundTransfer_accountName;
    private String fundTransfer_accountNumber;
    private String fundTransfer_bankCheckDigit;
    private String fundTransfer_iban;
    /**
     * A String rather than a boolean, so whatever text the caller passes, for example "true" or
     * "1", is kept and printed unchanged.
     */
    private String invoiceHeader_isGitt;
    /**
     * Shipping details. Unlike the billing group, this one has first and last name fields and a
     * shippingMethod, while billTo has neither.
     */
    private String shipTo_firstName;
    private String shipTo_lastName;
    private String shipTo_phoneNumber;
    private String shipTo_city;
    private String shipTo_country;
    private String shipTo_postalCode;
    private String shipTo_state;
    private String shipTo_street1;
    private String shipTo_street2;
    private String shipTo_shippingMethod;

    /**
     * Starts as an empty map, so getMerchantDefineData returns null only after
     * setMerchantDefineData has been given null. A duplicate key put into the map replaces the
     * earlier value, as HashMap does.
     */
    private HashMap<String, String> merchantDefineData = new HashMap<>();

    /**
     * Starts empty, so a fresh instance reports zero items rather than null. The list keeps
     * insertion order and allows the same CyberSourceItem to appear more than once.
     */
    private ArrayList<CyberSourceItem> items = new ArrayList<>();

    /**
     * Getters return the stored reference with no defaulting, so a field that was never set reads
     * as null, and callers building output from this object need their own null handling.
     */
    public String getBankInfo_address() {
        return bankInfo_address;
    }

    public String getBankInfo_bankCode() {
        return bankInfo_bankCode;
    }

    public String getBankInfo_branchCode() {
        return bankInfo_branchCode;
    }

    public String getBankInfo_city() {
        return bankInfo_city;
    }

    public String getBankInfo_country() {
        return bankInfo_country;
    }

    public String getBankInfo_name() {
        return bankInfo_name;
    }

    public String getBankInfo_swiftCode() {
        return bankInfo_swiftCode;
    }

    public String getBillTo_city() {
        return billTo_city;
    }

    public String getBillTo_country() {
        return billTo_country;
    }

    public String getBillTo_customerID() {
        return billTo_customerID;
    }

    public String getBillTo_customerPassword() {
        return billTo_customerPassword;
    }

    public String getBillTo_dateOfBirth() {
        return billTo_dateOfBirth;
    }

    public String getBillTo_domainName() {
        return billTo_domainName;
    }

    public String getBillTo_hostname() {
        return billTo_hostname;
    }

    public String getBillTo_httpBrowserCookiesAccepted() {
        return billTo_httpBrowserCookiesAccepted;
    }

    public String getBillTo_httpBrowserEmail() {
        return billTo_httpBrowserEmail;
    }

    public String getBillTo_httpBrowserType() {
        return billTo_httpBrowserType;
    }

    public String getBillTo_ipNetworkAddress() {
        return billTo_ipNetworkAddress;
    }

    public String getBillTo_personalID() {
        return billTo_personalID;
    }

    public String getBillTo_phoneNumber() {
        return billTo_phoneNumber;
    }

    public String getBillTo_postalCode() {
        return billTo_postalCode;
    }

    public String getBillTo_state() {
        return billTo_state;
    }

    public String getBillTo_street1() {
        return billTo_street1;
    }

    public String getBillTo_street2() {
        return billTo_street2;
    }

    public String getDecisionManager_travelData_completeRoute() {
        return decisionManager_travelData_completeRoute;
    }

    public String getDecisionManager_travelData_departureDateTime() {
        return decisionManager_travelData_departureDateTime;
    }

    public String getDecisionManager_travelData_journeyType() {
        return decisionManager_travelData_journeyType;
    }

    public String getDecisionManager_travelData_leg_destination() {
        return decisionManager_travelData_leg_destination;
    }

    public String getDecisionManager_travelData_leg_origin() {
        return decisionManager_travelData_leg_origin;
    }

    public String getDeviceFingerprintId() {
        return deviceFingerprintId;
    }

    public String getFundTransfer_accountName() {
        return fundTransfer_accountName;
    }

    public String getFundTransfer_accountNumber() {
        return fundTransfer_accountNumber;
    }

    public String getFundTransfer_bankCheckDigit() {
        return fundTransfer_bankCheckDigit;
    }

    public String getFundTransfer_iban() {
        return fundTransfer_iban;
    }

    public String getInvoiceHeader_isGitt() {
        return invoiceHeader_isGitt;
    }

    /**
     * Returns the stored list itself, not a copy, so getItems().add(item) changes this object
     * directly; this is how items are added without replacing the list.
     */
    public ArrayList<CyberSourceItem> getItems() {
        return items;
    }

    /**
     * Returns the live map, so getMerchantDefineData().put(key, value) adds an entry in place, and
     * that entry also appears in toString.
     */
    public HashMap<String, String> getMerchantDefineData() {
        return merchantDefineData;
    }

    public String getShipTo_city() {
        return shipTo_city;
    }

    public String getShipTo_country() {
        return shipTo_country;
    }

    public String getShipTo_firstName() {
        return shipTo_firstName;
    }

    public String getShipTo_lastName() {
        return shipTo_lastName;
    }

    public String getShipTo_phoneNumber() {
        return shipTo_phoneNumber;
    }

    public String getShipTo_postalCode() {
        return shipTo_postalCode;
    }

    public String getShipTo_shippingMethod() {
        return shipTo_shippingMethod;
    }

    public String getShipTo_state() {
        return shipTo_state;
    }

    public String getShipTo_street1() {
        return shipTo_street1;
    }

    public String getShipTo_street2() {
        return shipTo_street2;
    }

    /**
     * Like every scalar setter here, this stores the argument as it is. Passing null clears the
     * field, and toString then prints it as 'null'.
     */
    public void setBankInfo_address(String bankInfo_address) {
        this.bankInfo_address = bankInfo_address;
    }

    public void setBankInfo_bankCode(String bankInfo_bankCode) {
        this.bankInfo_bankCode = bankInfo_bankCode;
    }

    public void setBankInfo_branchCode(String bankInfo_branchCode) {
        this.bankInfo_branchCode = bankInfo_branchCode;
    }

    public void setBankInfo_city(String bankInfo_city) {
        this.bankInfo_city = bankInfo_city;
    }

    public void setBankInfo_country(String bankInfo_country) {
        this.bankInfo_country = bankInfo_country;
    }

    public void setBankInfo_name(String bankInfo_name) {
        this.bankInfo_name = bankInfo_name;
    }

    public void setBankInfo_swiftCode(String bankInfo_swiftCode) {
        this.bankInfo_swiftCode = bankInfo_swiftCode;
    }

    public void setBillTo_city(String billTo_city) {
        this.billTo_city = billTo_city;
    }

    public void setBillTo_country(String billTo_country) {
        this.billTo_country = billTo_country;
    }

    public void setBillTo_customerID(String billTo_customerID) {
        this.billTo_customerID = billTo_customerID;
    }

    public void setBillTo_customerPassword(String billTo_customerPassword) {
        this.billTo_customerPassword = billTo_customerPassword;
    }

    public void setBillTo_dateOfBirth(String billTo_dateOfBirth) {
        this.billTo_dateOfBirth = billTo_dateOfBirth;
    }

    public void setBillTo_domainName(String billTo_domainName) {
        this.billTo_domainName = billTo_domainName;
    }

    public void setBillTo_hostname(String billTo_hostname) {
        this.billTo_hostname = billTo_hostname;
    }

    public void setBillTo_httpBrowserCookiesAccepted(String billTo_httpBrowserCookiesAccepted) {
        this.billTo_httpBrowserCookiesAccepted = billTo_httpBrowserCookiesAccepted;
    }

    public void setBillTo_httpBrowserEmail(String billTo_httpBrowserEmail) {
        this.billTo_httpBrowserEmail = billTo_httpBrowserEmail;
    }

    public void setBillTo_httpBrowserType(String billTo_httpBrowserType) {
        this.billTo_httpBrowserType = billTo_httpBrowserType;
    }

    public void setBillTo_ipNetworkAddress(String billTo_ipNetworkAddress) {
        this.billTo_ipNetworkAddress = billTo_ipNetworkAddress;
    }

    public void setBillTo_personalID(String billTo_personalID) {
        this.billTo_personalID = billTo_personalID;
    }

    public void setBillTo_phoneNumber(String billTo_phoneNumber) {
        this.billTo_phoneNumber = billTo_phoneNumber;
    }

    public void setBillTo_postalCode(String billTo_postalCode) {
        this.billTo_postalCode = billTo_postalCode;
    }

    public void setBillTo_state(String billTo_state) {
        this.billTo_state = billTo_state;
    }

    public void setBillTo_street1(String billTo_street1) {
        this.billTo_street1 = billTo_street1;
    }

    public void setBillTo_street2(String billTo_street2) {
        this.billTo_street2 = billTo_street2;
    }

    /**
     * Setting route or journey type does not reset the leg or date fields, so when one instance is
     * reused, earlier values stay until each one is overwritten.
     */
    public void setDecisionManager_travelData_completeRoute(String decisionManager_travelData_completeRoute) {
        this.decisionManager_travelData_completeRoute = decisionManager_travelData_completeRoute;
    }

    public void setDecisionManager_travelData_departureDateTime(String decisionManager_travelData_departureDateTime) {
        this.decisionManager_travelData_departureDateTime = decisionManager_travelData_departureDateTime;
    }

    public void setDecisionManager_travelData_journeyType(String decisionManager_travelData_journeyType) {
        this.decisionManager_travelData_journeyType = decisionManager_travelData_journeyType;
    }

    public void setDecisionManager_travelData_leg_destination(String decisionManager_travelData_leg_destination) {
        this.decisionManager_travelData_leg_destination = decisionManager_travelData_leg_destination;
    }

    public void setDecisionManager_travelData_leg_origin(String decisionManager_travelData_leg_origin) {
        this.decisionManager_travelData_leg_origin = decisionManager_travelData_leg_origin;
    }

    /**
     * Overwrites any earlier value with no check; an empty string is stored as it is and is not
     * treated as null.
     */
    public void setDeviceFingerprintId(String deviceFingerprintId) {
        this.deviceFingerprintId = deviceFingerprintId;
    }

    public void setFundTransfer_accountName(String fundTransfer_accountName) {
        this.fundTransfer_accountName = fundTransfer_accountName;
    }

    public void setFundTransfer_accountNumber(String fundTransfer_accountNumber) {
        this.fundTransfer_accountNumber = fundTransfer_accountNumber;
    }

    public void setFundTransfer_bankCheckDigit(String fundTransfer_bankCheckDigit) {
        this.fundTransfer_bankCheckDigit = fundTransfer_bankCheckDigit;
    }

    public void setFundTransfer_iban(String fundTransfer_iban) {
        this.fundTransfer_iban = fundTransfer_iban;
    }

    public void setInvoiceHeader_isGitt(String invoiceHeader_isGitt) {
        this.invoiceHeader_isGitt = invoiceHeader_isGitt;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list appear
     * here; passing null makes getItems return null.
     */
    public void setItems(ArrayList<CyberSourceItem> items) {
        this.items = items;
    }

    /**
     * Keeps the caller's map reference in place of the default empty map. Passing null makes
     * getMerchantDefineData return null and makes toString print merchantDefineData=null.
     */
    public void setMerchantDefineData(HashMap<String, String> merchantDefineData) {
        this.merchantDefineData = merchantDefineData;
    }

    public void setShipTo_city(String shipTo_city) {
        this.shipTo_city = shipTo_city;
    }

    public void setShipTo_country(String shipTo_country) {
        this.shipTo_country = shipTo_country;
    }

    public void setShipTo_firstName(String shipTo_firstName) {
        this.shipTo_firstName = shipTo_firstName;
    }

    public void setShipTo_lastName(String shipTo_lastName) {
        this.shipTo_lastName = shipTo_lastName;
    }

    public void setShipTo_phoneNumber(String shipTo_phoneNumber) {
        this.shipTo_phoneNumber = shipTo_phoneNumber;
    }

    public void setShipTo_postalCode(String shipTo_postalCode) {
        this.shipTo_postalCode = shipTo_postalCode;
    }

    /**
     * Stored as free text like the other shipTo fields; no set of allowed methods is enforced
     * here.
     */
    public void setShipTo_shippingMethod(String shipTo_shippingMethod) {
        this.shipTo_shippingMethod = shipTo_shippingMethod;
    }

    public void setShipTo_state(String shipTo_state) {
        this.shipTo_state = shipTo_state;
    }

    public void setShipTo_street1(String shipTo_street1) {
        this.shipTo_street1 = shipTo_street1;
    }

    public void setShipTo_street2(String shipTo_street2) {
        this.shipTo_street2 = shipTo_street2;
    }


    /**
     * Builds one line of the form CyberSource{name='value', ...}, listing each scalar field in
     * declaration order and then the map in its own toString form, for example
     * merchantDefineData={k=v}. Null fields appear as 'null', and the items list is not part of
     * the output.
     */
    @Override
    public String toString() {
        return "CyberSource{" +
                "deviceFingerprintId='" + deviceFingerprintId + '\'' +
                ", billTo_city='" + billTo_city + '\'' +
                ", billTo_street1='" + billTo_street1 + '\'' +
                ", billTo_country='" + billTo_country + '\'' +
                ", billTo_postalCode='" + billTo_postalCode + '\'' +
                ", billTo_state='" + billTo_state + '\'' +
                ", billTo_customerID='" + billTo_customerID + '\'' +
                ", billTo_customerPassword='" + billTo_customerPassword + '\'' +
                ", billTo_dateOfBirth='" + billTo_dateOfBirth + '\'' +
                ", billTo_domainName='" + billTo_domainName + '\'' +
                ", billTo_hostname='" + billTo_hostname + '\'' +
                ", billTo_httpBrowserCookiesAccepted='" + billTo_httpBrowserCookiesAccepted + '\'' +
                ", billTo_httpBrowserEmail='" + billTo_httpBrowserEmail + '\'' +
                ", billTo_httpBrowserType='" + billTo_httpBrowserType + '\'' +
                ", billTo_ipNetworkAddress='" + billTo_ipNetworkAddress + '\'' +
                ", billTo_personalID='" + billTo_personalID + '\'' +
                ", billTo_phoneNumber='" + billTo_phoneNumber + '\'' +
                ", billTo_street2='" + billTo_street2 + '\'' +
                ", bankInfo_address='" + bankInfo_address + '\'' +
                ", bankInfo_bankCode='" + bankInfo_bankCode + '\'' +
                ", bankInfo_name='" + bankInfo_name + '\'' +
                ", bankInfo_branchCode='" + bankInfo_branchCode + '\'' +
                ", bankInfo_city='" + bankInfo_city + '\'' +
                ", bankInfo_country='" + bankInfo_country + '\'' +
                ", bankInfo_swiftCode='" + bankInfo_swiftCode + '\'' +
                ", decisionManager_travelData_completeRoute='" + decisionManager_travelData_completeRoute + '\'' +
                ", decisionManager_travelData_departureDateTime='" + decisionManager_travelData_departureDateTime + '\'' +
                ", decisionManager_travelData_journeyType='" + decisionManager_travelData_journeyType + '\'' +
                ", decisionManager_travelData_leg_destination='" + decisionManager_travelData_leg_destination + '\'' +
                ", decisionManager_travelData_leg_origin='" + decisionManager_travelData_leg_origin + '\'' +
                ", fundTransfer_accountName='" + fundTransfer_accountName + '\'' +
                ", fundTransfer_accountNumber='" + fundTransfer_accountNumber + '\'' +
                ", fundTransfer_bankCheckDigit='" + fundTransfer_bankCheckDigit + '\'' +
                ", fundTransfer_iban='" + fundTransfer_iban + '\'' +
                ", invoiceHeader_isGitt='" + invoiceHeader_isGitt + '\'' +
                ", shipTo_firstName='" + shipTo_firstName + '\'' +
                ", shipTo_lastName='" + shipTo_lastName + '\'' +
                ", shipTo_phoneNumber='" + shipTo_phoneNumber + '\'' +
                ", shipTo_city='" + shipTo_city + '\'' +
                ", shipTo_country='" + shipTo_country + '\'' +
                ", shipTo_postalCode='" + shipTo_postalCode + '\'' +
                ", shipTo_state='" + shipTo_state + '\'' +
                ", shipTo_street1='" + shipTo_street1 + '\'' +
                ", shipTo_street2='" + shipTo_street2 + '\'' +
                ", shipTo_shippingMethod='" + shipTo_shippingMethod + '\'' +
                ", merchantDefineData=" + merchantDefineData +
                '}';
    }


}
