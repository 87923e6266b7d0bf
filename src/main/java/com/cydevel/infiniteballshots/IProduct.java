/*
 * One catalogue entry parsed by GameActivity from the products resource; index is its 1-based
 * array position, and consumable decides whether BillingActivity consumes a purchase.
 */
package com.cydevel.infiniteballshots;

public class IProduct
{
	public int index = 0;
	public String sku = "";
	public String title = "";
	public boolean consumable = true;
	public String type = "";
	public double price = 0;
	public int amount = 0;

	IProduct(int index, String sku, String title, boolean consumable, String type, double price, int amount)
	{
		this.index = index;
		this.sku = sku;
		this.title = title;
		this.consumable = consumable;
		this.type = type;
		this.price = price;
		this.amount = amount;
	}
}
