/*
 * Three-string request that names a vault, block and attribute to remove by token; every field
 * starts null until its setter runs, and toString prints all three in quotes.
 */
package lib.visanet.com.pe.visanetlib.data.model.request;

public class RemoveByTokenRequest {

	private String vault;

	private String block;

	private String attribute;

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public void setVault(String vault) {
		this.vault = vault;
	}

	/**
	 * A field that was never set shows as the text 'null', e.g. vault='null'.
	 */
	@Override
	public String toString() {
		return "RemoveByTokenRequest{" +
				"vault='" + vault + '\'' +
				", block='" + block + '\'' +
				", attribute='" + attribute + '\'' +
				'}';
	}

	public String getAttribute() {
		return attribute;
	}

	public String getBlock() {
		return block;
	}

	public String getVault() {
		return vault;
	}
}
