/*
 * Holds the parsed brand list, each brand with a numeric id, a name and an image path; the class
 * has no status field, so the reply's status is not kept.
 */
package bean;

import java.util.List;

/**
 * Brands: {status, data:[{id, name, image}]}.
 */
public class Brand_List {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Numeric here, unlike the String id of the cars in Fragment_ShopBean.
         */
        private int id;
        private String name;
        /**
         * Path relative to the image host.
         */
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
    }
}
