package model;

import java.io.Serializable;

/**
 * Empresa de agua tal como la lista el portal; la dirección de su API es http://ip:puerto + rutaApi.
 */
public class Empresa implements Serializable {
    /**
     * Serializable so it can travel in an Intent or Bundle; new fields must be serializable too.
     */
    public int id;
    public String nombreEmpresa;
    public String ip;
    public String puerto;
    public String rutaApi;
    public String telefono;
    public String celular;
    public String direccion;
    public String email;
    public String logoEmpresa;
    public String urlRecibo;
    public boolean commission;
    public String usuarioVisa;
    public String passwordVisa;
    public String merchantId;
    public boolean hasBranches;
    // arreglo JSON de "codigo-nombre"
    public String branchesJson;
    public boolean ocultarSeleccion;

    /**
     * Adapters display toString(), so lists show the company name.
     */
    @Override
    public String toString() {
        return nombreEmpresa;
    }
}
