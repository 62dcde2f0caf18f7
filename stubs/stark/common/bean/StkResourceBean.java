package stark.common.bean;

/** Stand-in for the maker's resource item. */
public class StkResourceBean {
    private final String name;
    private final String read_url;
    private final String thumbnail_url;

    public StkResourceBean(String name, String read_url, String thumbnail_url) {
        this.name = name;
        this.read_url = read_url;
        this.thumbnail_url = thumbnail_url;
    }

    public String getName() {
        return name;
    }

    public String getRead_url() {
        return read_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }
}
