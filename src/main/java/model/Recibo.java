/*
 * Plain receipt record filled by one of two constructors; the fields the chosen one skips keep
 * Java defaults of 0, null or false.
 */
package model;

/**
 * Recibo pendiente de la empresa, o un pago ya hecho en el historial.
 */
public class Recibo {
    public int nroInscripcion;
    public int nroFacturacion;
    public int anio;
    public int mes;
    public String serie;
    public String nroDocumento;
    public double total;
    public boolean seleccionado;
    public String fecha;
    public String hora;
    public String lugar;
    public double montoPagado;

    /**
     * Pending form: fills nroInscripcion through total, while fecha, hora, lugar and montoPagado
     * stay null or 0.
     */
    public Recibo(int nroInscripcion, int nroFacturacion, int anio, int mes, String serie, String nroDocumento, double total) {
        this.nroInscripcion = nroInscripcion;
        this.nroFacturacion = nroFacturacion;
        this.anio = anio;
        this.mes = mes;
        this.serie = serie;
        this.nroDocumento = nroDocumento;
        this.total = total;
    }

    /**
     * History form: fills fecha, hora, lugar, the document and montoPagado, while total and the
     * numeric ids stay 0.
     */
    public Recibo(String fecha, String hora, String lugar, String serie, String nroDocumento, double montoPagado) {
        this.fecha = fecha;
        this.hora = hora;
        this.lugar = lugar;
        this.serie = serie;
        this.nroDocumento = nroDocumento;
        this.montoPagado = montoPagado;
    }
}
