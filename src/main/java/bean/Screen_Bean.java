package bean;

import java.util.List;

/**
 * The advanced filter rows: {status, data:[{name, type, value, minOrMax, checkitem,
 * data:[{k, v, img}]}]}.
 */
public class Screen_Bean {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public static class DataBeanX {
        private String name;
        /**
         * 2 is a range row (slider), anything else a row of options.
         */
        private int type;
        /**
         * The filter key, or "minKey,maxKey" for a range row.
         */
        private String value;
        /**
         * "min,max" of a range row.
         */
        private String minOrMax;
        /**
         * The checked option.
         */
        private int checkitem;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getMinOrMax() {
            return minOrMax;
        }

        public void setMinOrMax(String minOrMax) {
            this.minOrMax = minOrMax;
        }

        public int getCheckitem() {
            return checkitem;
        }

        public void setCheckitem(int checkitem) {
            this.checkitem = checkitem;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String k;
            private String v;
            /**
             * Image path relative to the image host; null for text options.
             */
            private String img;

            public String getK() {
                return k;
            }

            public void setK(String k) {
                this.k = k;
            }

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
