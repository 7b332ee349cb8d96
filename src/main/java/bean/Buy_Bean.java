package bean;

/**
 * One filter entry of URLStatics.list / seekbarlist: the request key, its value and whether it
 * is sent.
 */
public class Buy_Bean {
    private String key;
    private String value;
    private boolean check;

    public Buy_Bean(String key, String value, boolean check) {
        this.key = key;
        this.value = value;
        this.check = check;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
