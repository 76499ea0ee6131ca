/*
 * Holds one row in boxed numeric fields and a BigDecimal price, so each field starts null and
 * unboxing an unset one throws.
 */
package com.valsalix.ypd.bean;

import java.math.BigDecimal;

public class ShopSpecificationsDetailsBean
{
    public Long id;
    
    public Long pid;
    
    public String name;
    
    public BigDecimal price;
    
    public Long goods_id;
    
    public Long market_id;
    
    public Integer city;
}
