/*
 * Read-only tree for a shop's goods response. resultCode holds the top-level categories, each with
 * named second-level groups in erji, and each group holds goods with id, title, price, picture and
 * sales as text. A caller reaches one item through
 * getResultCode().getGoods().get(i).getErji().get(j).getGoods().get(k). Any list level can be
 * null, since nothing here initialises them.
 */
package com.valsalix.ypd.bean;

import java.util.List;

/**
 * 店铺商品树：一级分类 goods -> 二级分类 erji -> 商品 goods。
 */
public class ShopGoodsBean {
    private ResultCodeBean resultCode;

    public ResultCodeBean getResultCode() {
        return resultCode;
    }

    /**
     * Matches the resultCode object and holds only the top-level category list.
     */
    public static class ResultCodeBean {
        private List<GoodsBeanX> goods;

        public List<GoodsBeanX> getGoods() {
            return goods;
        }

        public static class GoodsBeanX {
            private String name;
            private List<ErjiBean> erji;

            public String getName() {
                return name;
            }

            public List<ErjiBean> getErji() {
                return erji;
            }

            public static class ErjiBean {
                private String name;
                private List<GoodsBean> goods;

                public String getName() {
                    return name;
                }

                public List<GoodsBean> getGoods() {
                    return goods;
                }

                /**
                 * Leaf item. price and sales_number are Strings, so summing or sorting needs
                 * parsing first.
                 */
                public static class GoodsBean {
                    private String id;
                    private String title;
                    private String price;
                    private String lbpic;
                    private String sales_number;

                    public String getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getLbpic() {
                        return lbpic;
                    }

                    public String getSales_number() {
                        return sales_number;
                    }
                }
            }
        }
    }
}
