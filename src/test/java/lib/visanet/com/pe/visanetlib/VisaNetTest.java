/*
 * Checks how VisaNet.authorization parses and checks its input map into VisaNet's static fields.
 * It also checks that response models survive a Parcel round trip and Java serialization, and that
 * REST failures reach the handler as VisaNetError codes and messages. The static fields are
 * overwritten by each call, so every assertion reads the most recent one.
 */
package lib.visanet.com.pe.visanetlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Parcel;

import com.bradabex.ovmovil.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.MerchantDefineData;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.data.rest.VisaNetQueryBinRestImpl;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

@RunWith(RobolectricTestRunner.class)
public class VisaNetTest extends ServerTest {

    /**
     * Expects authorization to throw an exception with exactly this message. fail() throws an
     * AssertionError, which is not an Exception, so the catch cannot swallow it.
     */
    static void rejected(Map<String, Object> data, String message) {
        try {
            VisaNet.authorization(Robolectric.buildActivity(Activity.class).setup().get(), data);
            fail("expected " + message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void parseDataChecksAndDefaults() throws Exception {
        Map<String, Object> data = VisaNetAuthorizationTest.purchase(10);
        // 41 characters, one over the 40-character limit in the expected message.
        data.put("merchant", "12345678901234567890123456789012345678901");
        rejected(data, "Longitud máxima de 40 caracteres");
        data = VisaNetAuthorizationTest.purchase(10);
        // A 15-digit number, refused as an invalid card number.
        data.put("cardNumber", "411111111111112");
        rejected(data, "Número de Tarjeta Inválido");
        // A non-numeric string as amount is refused with "Monto Inválido".
        rejected(VisaNetAuthorizationTest.purchase("no es un monto"), "Monto Inválido");

        // an ordinary card number, and a document type without a recurrence type
        data.put("cardNumber", "4111111111111111");
        data.put("recurrenceDocumentType", "0");
        // Without an amount, parsing falls back to 1.00; recurrenceMaxAmount is never given here
        // and reads as -1.
        data.remove("amount");
        VisaNet.authorization(Robolectric.buildActivity(Activity.class).setup().get(), data);
        assertEquals("4111111111111111", VisaNet.cardNumber);
        assertEquals("0", VisaNet.recurrenceDocumentType);
        assertEquals(1.00, VisaNet.amount, 0);
        assertEquals(-1, VisaNet.recurrenceMaxAmount, 0);
        // String amounts are parsed as numbers: "12.50" becomes 12.5 and "300" becomes 300.
        data.put("amount", "12.50");
        data.put("recurrenceMaxAmount", "300");
        VisaNet.authorization(Robolectric.buildActivity(Activity.class).setup().get(), data);
        assertEquals(12.5, VisaNet.amount, 0);
        assertEquals(300, VisaNet.recurrenceMaxAmount, 0);
    }

    @Test
    public void answersCrossParcelsAndSerialization() throws Exception {
        MerchantDefineData definedData = new MerchantDefineData();
        definedData.setMDD1("app");
        Merchant merchant = new Merchant();
        merchant.setMerchantDefinedData(definedData);
        merchant.setCurrency("PEN");
        Parcel parcel = Parcel.obtain();
        merchant.writeToParcel(parcel, 0);
        // The read position is reset to 0 before reading, or createFromParcel would start at the
        // end of the written data.
        parcel.setDataPosition(0);
        Merchant read = Merchant.CREATOR.createFromParcel(parcel);
        assertEquals("app", read.getMerchantDefinedData().getMDD1());
        assertEquals("PEN", read.getCurrency());

        parcel = Parcel.obtain();
        new Gson().fromJson("{\"order\":{\"purchaseNumber\":\"100234\"}}", AuthorizationResponse.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The JSON has no dataMap, yet the parcelled copy returns an empty map of size 0.
        assertEquals(0, AuthorizationResponse.CREATOR.createFromParcel(parcel).getDataMap().size());

        CurrencyConversionResponse conversion = new Gson().fromJson("{\"card\":{\"binNumber\":\"411111\"},\"terms\":{\"choiceText\":\"USD\"},"
                + "\"header\":{\"millis\":5},\"currencyConversion\":{\"amount\":15.58},\"order\":{\"purchaseNumber\":\"100234\",\"billingAddress\":{\"city\":\"Lima\"}}}",
                CurrencyConversionResponse.class);
        // writeObject throws NotSerializableException if any nested object in the converted
        // response is not Serializable; the test passes by not throwing.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(conversion);
    }

    /**
     * Points the static endPointURL at the given base and clears the stored token before querying
     * a BIN. onSuccess fails the test, and onError collects errors. The method waits until the
     * first error arrives and returns it.
     */
    static VisaNetError queryBinError(String endPoint) throws Exception {
        VisaNet.endPointURL = endPoint;
        VisaNetStorage.saveToken(RuntimeEnvironment.getApplication(), "");
        List<VisaNetError> errors = new ArrayList<>();
        new VisaNetQueryBinRestImpl().queryBin(RuntimeEnvironment.getApplication(), "411111", new VisaNetObjectResponseHandler<QueryBinResponse>() {
            @Override
            public void onSuccess(QueryBinResponse response) {
                fail("no token, no answer");
            }

            @Override
            public void onError(VisaNetError error) {
                errors.add(error);
            }

            @Override
            public Class getResponseClass() {
                return QueryBinResponse.class;
            }
        });
        await(() -> !errors.isEmpty());
        return errors.get(0);
    }

    @Test
    public void gatewayErrorsBecomeVisaNetErrors() throws Exception {
        // The test server answers the token-less query with 401 and "Unauthorized access".
        VisaNetError refused = queryBinError(server.base + "/");
        assertEquals(401, refused.getCode());
        assertEquals("Unauthorized access", refused.getMessage());
        // An unreachable host is reported as code 404 with the message "connectionError", not as a
        // thrown exception.
        VisaNetError unreachable = queryBinError("http://127.0.0.1:1/");
        assertEquals(404, unreachable.getCode());
        assertEquals("connectionError", unreachable.getMessage());
    }
}
