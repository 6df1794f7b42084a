/*
 * Defensive, offensive and total rebound counts read from one nested object. The total comes from
 * its own "total" key rather than being summed, so with defensive 4 and offensive 2, getTotal
 * returns whatever the JSON sent, which is not necessarily 6.
 */
package torbetec.client.android.data.api.main.model.schedule;

import com.google.gson.annotations.SerializedName;

public class Rebound {
	
	@SerializedName(DEFENSIVE)
	private int mDefensive;
	
	@SerializedName(OFFENSIVE)
	private int mOffensive;
	
	@SerializedName(TOTAL)
	private int mTotal;
	
	public int getDefensive() {
		return mDefensive;
	}

	public int getOffensive() {
		return mOffensive;
	}

	public int getTotal() {
		return mTotal;
	}

	public void setDefensive(int pDefensive) {
		mDefensive = pDefensive;
	}

	public void setOffensive(int pOffensive) {
		mOffensive = pOffensive;
	}

	public void setTotal(int pTotal) {
		mTotal = pTotal;
	}

	public static final String DEFENSIVE = "defensive";
	public static final String OFFENSIVE = "offensive";
	public static final String TOTAL = "total";
}
