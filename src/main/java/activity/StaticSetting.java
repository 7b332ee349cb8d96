package activity;

class StaticSetting {
    /**
     * The preferences key under which every login stores the user's token.
     */
    public static String appToken = "appToken";
}
