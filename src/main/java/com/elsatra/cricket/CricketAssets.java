/*
 * Supplies BillingNineGames, through Cricket.InitBilling, with fixed app details, two key strings
 * and the catalogue of purchasable items. Each getter returns constant data, and the item list is
 * built from static fields created once when the class loads.
 */
package com.elsatra.cricket;

import com.velneren.ninegames.StoreAsset;
import com.velneren.ninegames.StoreItem;

public class CricketAssets implements StoreAsset {
       
    @Override
    public String getAppId() {
        return "YOUR_NINEGAMES_APP_ID";
    }
 
    @Override
    public String getAppName() {
        return "Multiplayer Cricket Live";
    }

	@Override
	public String getPrivateKey() {
	    // The encoded key is returned exactly as stored; no decoding happens in this class.
	    String encodedKey = "bTkwBVfDu8O7CG0rw5rCjyXDl05zwpvDkMK1eRPCssK1ccO8wq08w6VYU8KFwo0PwqnDs0swMsOfw51JRi8Pw6bCpSkPwoM7PcKiw5B+fX49w4fDoCvDjlA+PGTCiAjDusKIw7XCnsK9wqnCtsOUdsKKw4/DiMOqw58PwrLDt8KlKsO7CR0vEcOVwrXDtCYyZMOHw5sIwpbCvSFXwqvDiHjCskgIQ8Kjw7XCmMKra3vDisODw7B0X8KUw4x4w6jCkcKzazYFJgNrwpcZw7LDp8O7CQQvAhMLw5lmwqNjwos9wrsFwrA/KlYhTMKUwqRhw7bCjxUiwpDDtsOif0Uew6LDlMK3ClUqw73DmMODbsODaHLDt8KRw4fDiDvCt8K9wpLDkiU8w5nCsGnCg8OCJsOywqXCu8OFG8KoPA46XcK6CzJfXRRew6TCoMOcwop2w4nDjsKPc8KwwrzDuUQ5wptqw4Nmc8OJwrRCScOTwoRZFwzDl8KVeMK0LBLCqW5Dw5I5F8K3YlhdcyrDlMKDXQZVwpRGfcOkdsK8aMO7w5TCpMKCQhNMWE/DjMOlw5sAw64hJyc1DgYyA8Kvw5bDoBV4csO2w5wxw4fDgmxZw5PCtMKQw4TDt3LCmcKdAUIDWsOJw7/CkMOiXWLDucK1w7DCj8OQw6jDk1RJwoPCvUxPD8OQw7k7CcKOLzx1aMO5wrrCp8KUwodOwrpgwrVpZlFQw4nCt8KRHsO0w4EkGsK+w5nDozRoZBHDqMKaFjTDnjhJXnLDqHEywojCiMKfdDAgV8KPwpcUIWjDjknCoTl3w4/DsCDCuULDkB43wo5bOSLCsjvCmMObLsObw4rCo8OmCsKNw7HDoMKAw7LCrsK+ZQrDhXgnw4NbDcKTRlI/w6LDlkd9w6LDqCrDu03Ch8KYYi/DjsOIb8O4w6Bpwo1jNsKGw65SwpkFw7xywq/CpsK5FsK+w6vDg8KNw4lXCcKIYkcKw4c1fsKACEAIAcK9Qgh5w7pHw4ByA8Klw4NCe3vCvsK2FsKYw5rDvMOqMnDClsOAcWd4wr0hw6bDm8KxchfDogMywrYXwrrCqSDCvMK/AUYeKcO5wpkNC8ONw7gRTwDCqcOWw5fDgsK3wrHCmcKXIWN+wopQwrzCqMOQIisBw7gJw7DDvDQ0woLDk8KAw5U9Hn7DtGoFwqB1F0HDkMKGw4vClcKQaBVOw6hHw49nwpXDhVLCoBZ1bMO0ZcKcwrDDsjkbwqPCnVQcwoclwp/DkHNfbMK3w6Rsw43CkcOMwrIAw5Q0QxJ2wrleGGVRwqrCi0cIw40dw4pnwp/DrDbDomEGwoPCt043w5lAFTBIw74jfsKnAsKww4MBw4ZvwoHChMO/OsOXwo4fwpbDtHRiw7TDqWcFw50VM8OhS8OXZivCsmXDv8K5w4TCtsKcwo46w7nCrCPCssKiw4jClnvDq8KOw4kLwo16w63Ckn9bfcOgwpfCrjLCtMKNHFgsUMKgGMOkwpnDv8KEw6NDDEAxQ8O5XFBgw6PCu1QSwqTDo8OMBMKjwpxnwo9GwrzCoHFrw5/CmMKxFicUFR03w6E8w6HCjMOtKMKdLTZcwoFTQCt9aUbCvcOZEcOsw6AvTH7Cuy3CtEbDgMOkwq3Cm3YLcw/DuTfChcOSwobDg8OwwrbChATDuy/DnsOkwogDwqnDiA4YX8OTZcOpa8Ol";
		return encodedKey;
	}

	@Override
	public String getPublicKey() {
		// Returned as a single literal; any parsing of the key is left to the billing code.
		return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFCSbRy2OOp9wDUvbUHFyC58YC9wGMbcUp5o8HbXXgORdfxTUm95+d2Rg76ds1sWpX26qf/M6HMn2e+stA5RM/qyxMHxmR6oSQYYzmIvqR5dbBeZwjFoK0KN4D5ldqADcAXJ12RzCeMz6rRw5wC0Me/O4S252G937ncCP15qlARwIDAQAB";
	}

	/**
	 * Each item is identified by a 32-character hex id; all eight items in the catalogue use the
	 * UNMANAGED type.
	 */
	private static final StoreItem Coin_Pack_1000 = new StoreItem("c5af79eed282429aabdae69f6f39a1e5", StoreItem.Type.UNMANAGED);
	private static final StoreItem Coin_Pack_5000 = new StoreItem("60f341ac92da47069cb5e2e1dfba3241", StoreItem.Type.UNMANAGED);
	private static final StoreItem Coin_Pack_50000 = new StoreItem("f9b2ff509b924e098caafb7e04600c3e", StoreItem.Type.UNMANAGED);
	
	private static final StoreItem Room_Pack_2 = new StoreItem("8edefe29c3204c14b89b20c26a5157ea", StoreItem.Type.UNMANAGED);
	private static final StoreItem Room_Pack_3 = new StoreItem("924e655919434bd0a3b2a2ddf32998bc", StoreItem.Type.UNMANAGED);
	private static final StoreItem Room_Pack_4 = new StoreItem("4bb0fff872204b6789b37aee435d4e75", StoreItem.Type.UNMANAGED);
	private static final StoreItem Room_Pack_5 = new StoreItem("a15910a230004694acc23e5af9638d42", StoreItem.Type.UNMANAGED);
	private static final StoreItem Room_Pack_6 = new StoreItem("a4c310b054414dce988a44289cce9363", StoreItem.Type.UNMANAGED);
 
    @Override
    public StoreItem[] getStoreItems() {
    	
        // A new array is built on every call, but it holds the same eight shared StoreItem
        // instances, with coin packs first and then room packs; replacing entries in the returned
        // array leaves the fields unchanged.
        return new StoreItem[] { Coin_Pack_1000, Coin_Pack_5000, Coin_Pack_50000, Room_Pack_2, Room_Pack_3, Room_Pack_4, Room_Pack_5, Room_Pack_6 };
    }
}
