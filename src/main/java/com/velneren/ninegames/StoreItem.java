/*
 * Holds an item id and Type, both set once in the constructor; BillingNineGames matches purchase
 * requests by id only.
 */
package com.velneren.ninegames;

public class StoreItem
{
    public enum Type { MANAGED, UNMANAGED, SUBSCRIBED };

    private String itemId = null;
    private Type itemType = null;
    
    public StoreItem(String id, Type type)
    {
        itemId = id;
        itemType = type;
    }
    
    public String getItemId() 
    {
    	return itemId; 
	}
    
    public Type getItemType()
    {
    	return itemType; 
	}
}
