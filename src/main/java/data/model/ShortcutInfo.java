package data.model;

/**
 * One desktop item: an app, system icon, folder, file folder, ad icon or widget. The type names the
 * kind ("AppEmpty", "AppIcon", "SystemIcon", "AppFolderIcon", "FileFolderIcon", "AppAdIcon").
 * Fields a constructor does not take keep null, false or 0. As in LauncherItem, the third and fourth
 * string arguments mean resIdName and pkg in some constructors and pkg and infoName in others.
 */
public class ShortcutInfo {

    public String label;
    public String type;
    public String pkg;
    public String resIdName;
    public String infoName;
    public String themePackage;
    public String themeResIdName;
    public boolean isHidden;
    public boolean useTheme;
    public boolean useMask;
    public int widgetId;
    public int notiCount;
    public int folderIconIndex;
    public int notiColor;
    /** Top of a widget, in dp. */
    public int widgetY;

    public ShortcutInfo() {
    }

    public ShortcutInfo(String label, String type, String resIdName, String pkg) {
        this.label = label;
        this.type = type;
        this.resIdName = resIdName;
        this.pkg = pkg;
    }

    public ShortcutInfo(String label, String type, String resIdName, String pkg, boolean useTheme, boolean useMask, String themePackage, String themeResIdName) {
        this(label, type, resIdName, pkg);
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
    }

    public ShortcutInfo(String label, String type, String pkg, String infoName, boolean isHidden, int notiCount) {
        this.label = label;
        this.type = type;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.notiCount = notiCount;
    }

    public ShortcutInfo(String label, String type, String pkg, String infoName, boolean isHidden, int notiCount, boolean useTheme, boolean useMask, String themePackage, String themeResIdName) {
        this(label, type, pkg, infoName, isHidden, notiCount);
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
    }

    public ShortcutInfo(String label, String type, String resIdName, String pkg, boolean isHidden, int notiCount, int folderIconIndex) {
        this(label, type, resIdName, pkg);
        this.isHidden = isHidden;
        this.notiCount = notiCount;
        this.folderIconIndex = folderIconIndex;
    }
}
