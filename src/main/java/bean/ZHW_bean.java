package bean;

/**
 * One entry of the sort popup: its name and whether it is the chosen one.
 */
public class ZHW_bean {
    private String name;
    private boolean ischeck;

    public ZHW_bean(String name, boolean ischeck) {
        this.name = name;
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
