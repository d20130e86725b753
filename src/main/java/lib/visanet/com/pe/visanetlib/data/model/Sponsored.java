package lib.visanet.com.pe.visanetlib.data.model;

/**
 * Sponsored-merchant data of a request; the library never fills it.
 */
public class Sponsored {
}
