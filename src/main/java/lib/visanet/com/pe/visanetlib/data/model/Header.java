/*
 * Carries a transaction UUID, a Long date and an Integer millis value as a small value object with
 * value-based equals and hashCode, a shallow clone and a multi-line toString. All three fields
 * start null and change only through their setters.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import java.io.Serializable;
import java.util.Objects;

public class Header  implements Serializable, Cloneable {
  private String ecoreTransactionUUID = null;
  private Integer millis = null;

  private Long ecoreTransactionDate = null;

  public Header() {

  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Header {\n");
    
    sb.append("    ecoreTransactionUUID: ").append(toIndentedString(ecoreTransactionUUID)).append("\n");
    sb.append("    ecoreTransactionDate: ").append(toIndentedString(ecoreTransactionDate)).append("\n");
    sb.append("    millis: ").append(toIndentedString(millis)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  @Override
  public Header clone() throws CloneNotSupportedException {
    return (Header) super.clone();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces, so "a\nb" becomes "a\n    b"; the single-line
    // values printed here pass through unchanged.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes, so an instance of a subclass never equals a plain Header.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Header header = (Header) o;
    return Objects.equals(this.ecoreTransactionUUID, header.ecoreTransactionUUID) &&
        Objects.equals(this.ecoreTransactionDate, header.ecoreTransactionDate) &&
        Objects.equals(this.millis, header.millis);
  }

  public Long getEcoreTransactionDate() {
    return ecoreTransactionDate;
  }

  public String getEcoreTransactionUUID() {
    return ecoreTransactionUUID;
  }

  public Integer getMillis() {
    return millis;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal headers always give equal hash
    // codes.
    return Objects.hash(ecoreTransactionUUID, ecoreTransactionDate, millis);
  }

  public void setEcoreTransactionDate(Long ecoreTransactionDate) {
    this.ecoreTransactionDate = ecoreTransactionDate;
  }

  public void setEcoreTransactionUUID(String ecoreTransactionUUID) {
    this.ecoreTransactionUUID = ecoreTransactionUUID;
  }

  public void setMillis(Integer millis) {
    this.millis = millis;
  }

}
