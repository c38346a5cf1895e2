/*
 * Models a list response as a Serializable tree. The top object carries status, msg, datacount and
 * a list of DataBean; each DataBean holds a supplier id, a supplier name and a list of
 * ActdataBean; each ActdataBean holds a list of SkudataBean items. DataBean also extends
 * SectionEntity from BaseRecyclerViewAdapterHelper, so the same class doubles as a row in a
 * sectioned RecyclerView list: either a header row with a title, or a content row wrapping one
 * SkudataBean. Selection flags and position indexes sit beside the server fields as client state,
 * and every numeric and time value is kept as a String.
 */
package com.zk.tiantaindeliveryclient.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared all the way down the nesting, so an instance and its lists can travel
 * as one Serializable value, for example in an Intent extra, as long as the List implementations
 * held are serializable too.
 */
public class CardListBean implements Serializable {

    /**
     * Kept as text, so any status check is a string comparison. Writing the constant first, as in
     * CONSTANT.equals(status), stays null-safe when the field was never set.
     */
    private String status;
    private String msg;
    /**
     * A count stored as text and set independently of data, so Integer.parseInt(datacount) may
     * differ from data.size(). parseInt also throws NumberFormatException on null or non-numeric
     * text.
     */
    private String datacount;
    /**
     * Null until setData is called. getData returns the held list itself, so changes made through
     * it are seen by this object.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getDatacount() {
        return datacount;
    }

    public void setDatacount(String datacount) {
        this.datacount = datacount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Each instance is one section row. The header constructor makes a title row, and the
     * SkudataBean constructor makes a content row whose item SectionEntity keeps. The supplier
     * fields and actdata are set separately and share the same object with the row data.
     */
    public static class DataBean extends SectionEntity<DataBean.ActdataBean.SkudataBean>  implements Serializable {
        /**
         * Field initializers run after the super constructor call and before the constructor body,
         * so every row starts selected. Only the header constructor overwrites this, from its
         * select argument.
         */
        private boolean isSelect=true;
        /**
         * Defaults to 0 and is set only by the header constructor or setPosition, so a content row
         * reports 0 until a caller sets it.
         */
        private int position;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Passes isHeader and header straight to SectionEntity. For example, new DataBean(true,
         * "Title", false, 2) gives an unselected header row at position 2.
         */
        public DataBean(boolean isHeader, String header, boolean select, int position) {
            super(isHeader, header);
            this.isSelect = select;
            this.position = position;
        }
        /**
         * Content row: the item goes to SectionEntity, isSelect stays true from its initializer,
         * position stays 0, and supplierid, suppliername and actdata stay null.
         */
        public DataBean(ActdataBean.SkudataBean skudataBean) {
            super(skudataBean);
        }

        /**
         * The server payload of this level. It is independent of the section-row fields above, and
         * a row built from a SkudataBean leaves it null.
         */
        private String supplierid;
        private String suppliername;
        private List<ActdataBean> actdata;

        public List<ActdataBean> getActdata() {
            return actdata;
        }

        public void setActdata(List<ActdataBean> actdata) {
            this.actdata = actdata;
        }

        public String getSuppliername() {
            return suppliername;
        }

        public void setSuppliername(String suppliername) {
            this.suppliername = suppliername;
        }

        public String getSupplierid() {
            return supplierid;
        }

        public void setSupplierid(String supplierid) {
            this.supplierid = supplierid;
        }

        /**
         * One activity group under a supplier, holding its SkudataBean list. Amounts, times and
         * the promote flag are text, so ordering starttime against endtime or summing amount needs
         * parsing first.
         */
        public static class ActdataBean implements Serializable {
            private String amount;
            private String nowtime;
            private String activeid;
            private String endtime;
            private String starttime;
            private String memo;
            private String ispromote;
            private String formoney;
            /**
             * A count as text, set separately from skudata, so it can disagree with
             * skudata.size().
             */
            private String skudatacount;
            /**
             * Null until setSkudata; the getter returns this same list, not a copy.
             */
            private List<SkudataBean> skudata;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public List<SkudataBean> getSkudata() {
                return skudata;
            }

            public void setSkudata(List<SkudataBean> skudata) {
                this.skudata = skudata;
            }

            public String getNowtime() {
                return nowtime;
            }

            public void setNowtime(String nowtime) {
                this.nowtime = nowtime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getActiveid() {
                return activeid;
            }

            public void setActiveid(String activeid) {
                this.activeid = activeid;
            }

            public String getSkudatacount() {
                return skudatacount;
            }

            public void setSkudatacount(String skudatacount) {
                this.skudatacount = skudatacount;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getIspromote() {
                return ispromote;
            }

            public void setIspromote(String ispromote) {
                this.ispromote = ispromote;
            }

            public String getFormoney() {
                return formoney;
            }

            public void setFormoney(String formoney) {
                this.formoney = formoney;
            }

            /**
             * One item line. Besides the server fields it carries client state: isHead, isSelect
             * and three int position indexes, all of which stay at their defaults until a caller
             * sets them.
             */
            public static class SkudataBean implements Serializable {
                /**
                 * Separate from the isHeader that SectionEntity keeps on DataBean; setting one
                 * never changes the other. Defaults to false.
                 */
                private boolean isHead;
                private String nowtime;
                private String unitprice;
                private String carid;
                private String activeid;
                private String unit;
                private String unitname;
                private String starttime;
                /**
                 * price, activeprice and unitprice are text. Compared as strings, "10.00" sorts
                 * before "9.50", so parse them before comparing or summing.
                 */
                private String price;
                private String sku;
                private String ispromote;
                private String formoney;
                private String endtime;
                private String memo;
                private String goods_name;
                /**
                 * Also text: Integer.parseInt(goodsnum) throws NumberFormatException on null or on
                 * a decimal such as "1.5".
                 */
                private String goodsnum;
                private String goodsid;
                private String shorttitle;
                private String activeprice;
                private String goods_img;
                private String skuid;
                private String unitrate;
                private String supplierid;
                private String flag;
                private String virtualstock;
                /**
                 * Starts true, like DataBean's flag, so a newly built item counts as selected
                 * until setSelect(false) is called.
                 */
                private boolean isSelect = true;
                /**
                 * Plain ints that default to 0. Nothing here checks them against list sizes, so
                 * any caller that indexes with them must keep them in range itself.
                 */
                private int parentPosition;
                private int childPosition;
                private int grandFatherPosition;

                public boolean isHead() {
                    return isHead;
                }

                public void setHead(boolean head) {
                    isHead = head;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public String getFormoney() {
                    return formoney;
                }

                public void setFormoney(String formoney) {
                    this.formoney = formoney;
                }

                public int getGrandFatherPosition() {
                    return grandFatherPosition;
                }

                public void setGrandFatherPosition(int grandFatherPosition) {
                    this.grandFatherPosition = grandFatherPosition;
                }

                public int getChildPosition() {
                    return childPosition;
                }

                public void setChildPosition(int childPosition) {
                    this.childPosition = childPosition;
                }

                public int getParentPosition() {
                    return parentPosition;
                }

                public void setParentPosition(int parentPosition) {
                    this.parentPosition = parentPosition;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getSupplierid() {
                    return supplierid;
                }

                public void setSupplierid(String supplierid) {
                    this.supplierid = supplierid;
                }

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public String getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(String goodsid) {
                    this.goodsid = goodsid;
                }

                public String getShorttitle() {
                    return shorttitle;
                }

                public void setShorttitle(String shorttitle) {
                    this.shorttitle = shorttitle;
                }

                public String getActiveprice() {
                    return activeprice;
                }

                public void setActiveprice(String activeprice) {
                    this.activeprice = activeprice;
                }

                public String getVirtualstock() {
                    return virtualstock;
                }

                public void setVirtualstock(String virtualstock) {
                    this.virtualstock = virtualstock;
                }

                public String getEndtime() {
                    return endtime;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
                }

                public String getActiveid() {
                    return activeid;
                }

                public void setActiveid(String activeid) {
                    this.activeid = activeid;
                }

                public String getStarttime() {
                    return starttime;
                }

                public void setStarttime(String starttime) {
                    this.starttime = starttime;
                }

                public String getUnitprice() {
                    return unitprice;
                }

                public void setUnitprice(String unitprice) {
                    this.unitprice = unitprice;
                }

                public String getCarid() {
                    return carid;
                }

                public void setCarid(String carid) {
                    this.carid = carid;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getUnitname() {
                    return unitname;
                }

                public void setUnitname(String unitname) {
                    this.unitname = unitname;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getNowtime() {
                    return nowtime;
                }

                public void setNowtime(String nowtime) {
                    this.nowtime = nowtime;
                }

                public String getSku() {
                    return sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public String getIspromote() {
                    return ispromote;
                }

                public void setIspromote(String ispromote) {
                    this.ispromote = ispromote;
                }

                public String getGoodsnum() {
                    return goodsnum;
                }

                public void setGoodsnum(String goodsnum) {
                    this.goodsnum = goodsnum;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

                public String getSkuid() {
                    return skuid;
                }

                public void setSkuid(String skuid) {
                    this.skuid = skuid;
                }

                public String getUnitrate() {
                    return unitrate;
                }

                public void setUnitrate(String unitrate) {
                    this.unitrate = unitrate;
                }

            }
        }
    }
}
