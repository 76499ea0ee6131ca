/*
 * Holds one rule row of seven String fields: id, marketId, qfyz, start, end, price and type.
 */
package com.valsalix.ypd.bean;

public class HcMarketDeliveryrules
{
    public String id;
    
    public String marketId;
    
    public String qfyz;
    
    public String start;
    
    public String end;
    
    public String price;
    
    public String type;
    @Override
    public String toString() {
        // Values are printed without quotes, so null prints as the word null and an empty value
        // leaves nothing after the equals sign.
        return "HcMarketDeliveryrules{" +
                "id=" + id +
                ", marketId=" + marketId +
                ", qfyz=" + qfyz +
                ", start=" + start +
                ", end=" + end +
                ", price=" + price +
                ", type=" + type +
                '}';
    }
}
