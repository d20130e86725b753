/*
 * Holds five merchant-defined string slots with plain getters and setters and a readable toString.
 * Merchant embeds one of these and passes it through its parcel by Java serialization.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import java.io.Serializable;

/**
 * Plain holder for five optional string fields, all of which may be null. Merchant writes it to its
 * parcel as a Serializable.
 */
public class MerchantDefineData implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping fields changes that value.
     */
    private String MDD1;
    private String MDD2;
    private String MDD3;
    private String MDD10;
    private String MDD11;

    /**
     * Wraps every value in single quotes. A null field prints as 'null', the same text as the
     * string "null".
     */
    @Override
    public String toString() {
        return "MerchantDefineData{" +
                "MDD1='" + MDD1 + '\'' +
                ", MDD2='" + MDD2 + '\'' +
                ", MDD3='" + MDD3 + '\'' +
                ", MDD10='" + MDD10 + '\'' +
                ", MDD11='" + MDD11 + '\'' +
                '}';
    }

    public String getMDD1() {
        return MDD1;
    }

    public String getMDD10() {
        return MDD10;
    }

    public String getMDD11() {
        return MDD11;
    }

    public String getMDD2() {
        return MDD2;
    }

    public String getMDD3() {
        return MDD3;
    }

    public void setMDD1(String MDD1) {
        this.MDD1 = MDD1;
    }

    public void setMDD10(String MDD10) {
        this.MDD10 = MDD10;
    }

    public void setMDD11(String MDD11) {
        this.MDD11 = MDD11;
    }

    public void setMDD2(String MDD2) {
        this.MDD2 = MDD2;
    }

    public void setMDD3(String MDD3) {
        this.MDD3 = MDD3;
    }
}
