/*
 * Holds the hot search words as a plain list of strings.
 */
package bean;

import java.util.List;

/**
 * Hot search words: {status, data:[String...]}.
 */
public class Search_Hot_Bean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
