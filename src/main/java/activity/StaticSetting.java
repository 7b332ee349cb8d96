package activity;

class StaticSetting {
    /**
     * Static and shared across the process. It is null until assigned.
     */
    public static String appToken;
}
