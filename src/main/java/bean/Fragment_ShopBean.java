/*
 * Holds one car-list reply: a status string and the cars, each with a String id, name, image path,
 * price, year and mileage as Fragment_Shop_Adapter shows them.
 */
package bean;

import java.util.List;

/**
 * A page of the car list: {status, data:[car...]}.
 */
public class Fragment_ShopBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A String, and it is the value Fragment_Shop_Adapter passes unchanged to itemImageClick
         * when the car's row is tapped.
         */
        private String id;
        private String name;
        /**
         * Path relative to the image host.
         */
        private String image;
        /**
         * Price in 万元.
         */
        private double sellPrice;
        /**
         * Year of make.
         */
        private int makeData;
        /**
         * Mileage in 万公里.
         */
        private double showUsed;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * A double, so whole prices print with ".0" in the car list, e.g. 10 becomes "10.0万".
         */
        public double getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        /**
         * An int, so the adapter prints it without a decimal point, e.g. "2016年".
         */
        public int getMakeData() {
            return makeData;
        }

        public void setMakeData(int makeData) {
            this.makeData = makeData;
        }

        /**
         * Printed the same way as the price: 3.5 shows as "3.5万公里".
         */
        public double getShowUsed() {
            return showUsed;
        }

        public void setShowUsed(double showUsed) {
            this.showUsed = showUsed;
        }
    }
}
