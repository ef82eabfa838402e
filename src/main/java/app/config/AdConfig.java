package app.config;

/**
 * The language settings of a house ad: the language number of its picture and of its store page.
 */
public enum AdConfig
{
    TURKISH(2, 2);

    /* fields */
    public final int houseAdType;
    public final int language;

    AdConfig(int houseAdType, int language)
    {
        this.houseAdType = houseAdType;
        this.language = language;
    }

    /**
     * The configuration whose house ad type is code. An unknown code gives TURKISH.
     */
    public static AdConfig fromCode(int code)
    {
        for (AdConfig config : values())
        {
            if (config.houseAdType == code)
                return config;
        }
        return TURKISH;
    }
}
