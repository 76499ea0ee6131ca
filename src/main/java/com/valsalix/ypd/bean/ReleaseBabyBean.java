/*
 * Holds id, type_id and name, with a nested list erji of ShopClassifySecondBean records; those
 * records carry the same three fields but no list of their own, so the nesting stops at two
 * levels.
 */
package com.valsalix.ypd.bean;

import java.util.List;

public class ReleaseBabyBean
{
    
    public String id;
    
    public String type_id;
    
    public String name;
    
    /**
     * May be null; toString then prints null for it instead of failing.
     */
    public List<ShopClassifySecondBean> erji;

    @Override
    public String toString() {
        return "ReleaseBabyBean{" +
                "id='" + id + '\'' +
                ", type_id='" + type_id + '\'' +
                ", name='" + name + '\'' +
                ", erji=" + erji +
                '}';
    }

    public static class ShopClassifySecondBean
    {
        
        
        public String id;
    
        public String type_id;
    
        public String name;

        @Override
        public String toString() {
            return "ShopClassifySecondBean{" +
                    "id='" + id + '\'' +
                    ", type_id='" + type_id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
