package Native;

import java.io.File;

import unnamed.TreeNode;
import unnamed.UrlDownloader;

/**
 * Native Desktop Code Class
 */
public class NativeCode {

    /**
     * Windows Platform Code
     */
    private static final int WINDOWS_PLATFORM_CODE = 0;

    /**
     * Linux Platform Code
     */
    private static final int LINUX_PLATFORM_CODE = 1;

    /**
     * UNIX Platform Code
     */
    private static final int UNIX_PLATFORM_CODE = 2;

    /**
     * Other Platform Code
     */
    private static final int OTHER_PLATFORM_CODE = 3;

    /**
     * Library Load Successful Flag
     */
    private static final int LOAD_LIBRARY_SUCCESSFUL = 0;

    /**
     * Unexpected Error Code
     */
    private static final int ERROR_UNEXPECTED_ERROR = 14;

    /**
     * Load Library Error Code
     */
    private static final int ERROR_LOAD_LIBRARY_FAILED = 15;

    static {
        // Initialize Loaded Flag
        loaded = false;
        userDir = null;
        libDir = null;
        libSuffix = decodeString(decodeChars(""));
        platformType = OTHER_PLATFORM_CODE;
    }

    /**
     * Get Native Version
     *
     * @return version
     */
    public native int GetNativeVersion();

    /**
     * Is Client Installed
     *
     * @return status
     */
    public native int Is2xClientInstalled();

    /**
     * Get Client Version
     *
     * @return version
     */
    public native String Get2xClientVersion();

    /**
     * Install Full Client
     *
     * @return status
     */
    public native boolean InstallFullClient(final String path);

    /**
     * Install Basic Client
     *
     * @return status
     */
    public native boolean InstallBasicClient(final String path);

    /**
     * Clean Basic Client
     *
     * @return status
     */
    public native boolean CleanBasicClientOnRestart();

    /**
     * Start Session
     *
     * @return status
     */
    public native boolean StartSession(final String extensionKey, final String serverLink);

    /**
     * Is Any Session
     */
    public native boolean IsAnySession();

    /**
     * Is Farm Sessions
     */
    public native boolean IsFarmSessions(final int serverId);

    /**
     * Disconnect All Sessions
     */
    public native boolean DisconnectAllSessions();

    /**
     * Log off All Sessions
     */
    public native boolean LogoffAllSessions();

    /**
     * Unregister Extensions
     */
    public native boolean UnregisterExtensions(final int sessionId);

    /**
     * Get User Folder
     */
    public native String GetUser2XFolder();

    /**
     * Is Basic Client Installed
     */
    public native boolean IsBasicClientInstalled();

    /**
     * Get Desktop State
     */
    public native int GetDesktopState(final int sessionState);

    /**
     * Log off Farm Sessions
     */
    public native boolean LogOffFarmSessions(final int serverId);

    /**
     * Disconnect Farm Sessions
     */
    public native boolean DisconnectFarmSessions(final int sessionState);

    /**
     * Is Any Native Desktop Sessions
     */
    public native boolean IsAnyNativeDesktopSessions();

    /**
     * Flow control flag
     */
    public static boolean flowControl;

    /**
     * Platform Type
     */
    public static int platformType      = OTHER_PLATFORM_CODE;

    /**
     * User Directory
     */
    private static String userDir       = null;

    /**
     * Library Directory
     */
    private static String libDir        = null;

    /**
     * Session State
     */
    private int sessionState            = 0;

    /**
     * Use Alternate Library Name
     */
    private static boolean useAlternate = false;

    /**
     * Native Version
     */
    private int nativeVersion           = 0;

    /**
     * Library Suffix
     */
    private static String libSuffix;

    /**
     * Library Loaded Flag
     */
    private static boolean loaded       = false;

    /**
     * Encoded String Array
     */
    private final static String[] encodedStrings = new String[]{
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars(""))
    };

    /**
     * Detect Platform for Library
     */
    private static void detectPlatform() {

        // Get the OS Name
        String osName = System.getProperty(encodedStrings[16]).toUpperCase();

        // With the flow flag set the platform is always Other
        if (flowControl) {
            libSuffix = encodedStrings[17];
            platformType = NativeCode.OTHER_PLATFORM_CODE;
            return;
        }

        // Determine PC Platform
        if (osName.indexOf(encodedStrings[18]) != -1) {

            // Check for alternate library setting
            if (useAlternate) {

                // Set Alternate Library Name
                libSuffix = encodedStrings[22];

            } else {

                // Set Standard Library Name
                libSuffix = encodedStrings[17];
            }
            platformType = NativeCode.WINDOWS_PLATFORM_CODE;
           // set for LINUX platform
        } else if (osName.indexOf(encodedStrings[20]) != -1) {

            // Set Library Name
            libSuffix = encodedStrings[19];

            // Set PC Platform Type
            platformType = NativeCode.LINUX_PLATFORM_CODE;
        } else if (osName.indexOf(encodedStrings[15]) != -1) {

            // Set Library Name
            libSuffix = encodedStrings[21];

            // Set the platform type to UNIX.
            platformType = NativeCode.UNIX_PLATFORM_CODE;

        } else {

            // Set platform type to Other.
            libSuffix = encodedStrings[17];
            platformType = NativeCode.OTHER_PLATFORM_CODE;
        }

   }

   /**
    * Deploy Native Library
    */
    public static void deployLibrary(String libDir, String libFile) {

        // Source Path
        String sPath = libDir + encodedStrings[0] + libSuffix + encodedStrings[2];

        System.out.println(encodedStrings[3] + sPath + encodedStrings[1] + libFile);

        // Download File
        UrlDownloader.download(sPath, libFile);

        if (flowControl) {
            TreeNode.flowCount++;
        }

    }

    /**
     * Load Library
     *
     * @return status code
     */
    public static synchronized int loadLibrary(String libDir, boolean use64bit) {

        // Select Alternate Library
        useAlternate = use64bit;

        String userDirPath = "";

        // Log Library
        System.out.println(encodedStrings[14] + libDir);

        if (flowControl) {
            return loaded ? 1 : 0;
        }

        // Only Load Library Once
        if(!loaded) {

            try {
                // Detect Current Platform
                detectPlatform();

                String libPath;
                if (platformType != NativeCode.WINDOWS_PLATFORM_CODE) {

                    libPath = getUserDir() + getLibDir() + encodedStrings[12];
                    File libr = new File(libPath);

                    if (!libr.exists()) {

                        if(!libr.mkdirs()) {

                            return ERROR_LOAD_LIBRARY_FAILED;

                        }

                    }

                    libPath = libPath + getLibDir() + 1808 + libSuffix;

                } else {

                    userDirPath = getUserDir() + getLibDir() + encodedStrings[13];
                    File libr = new File(userDirPath);

                    if (!libr.exists()) {

                        if(!libr.mkdirs()) {

                            return ERROR_LOAD_LIBRARY_FAILED;

                        }

                    }

                    libPath = userDirPath + getLibDir() + 1808 + libSuffix;

                }

                // Log path
                System.out.println(encodedStrings[11] + libPath);

                // File Check
                File file = new File(libPath);
                if(!file.exists()) {

                    // Deploy Library
                    deployLibrary(libDir, libPath);

                }

                System.out.println(encodedStrings[10]);
                System.load(libPath);

                // Set loaded flag to true
                loaded = true;

                return LOAD_LIBRARY_SUCCESSFUL;

            } catch(UnsatisfiedLinkError e) {

                System.out.println(encodedStrings[9]);
                return ERROR_LOAD_LIBRARY_FAILED;

            }

       }

       return LOAD_LIBRARY_SUCCESSFUL;

    }

    /**
     * Load Library From Provided Path
     *
     * @return status code
     */
    public static synchronized int loadLibraryFrom(String libDir) {

        if (flowControl) {
            return loaded ? 1 : 0;
        }

        // Only Load Library Once
        if(!loaded) {

            try {

                // Detect Current Platform
                detectPlatform();
                System.load(libDir + getLibDir() + libSuffix);

                // Set loaded flag to true
                loaded = true;

                return LOAD_LIBRARY_SUCCESSFUL;

            } catch(UnsatisfiedLinkError e) {

                System.out.println(encodedStrings[6]);
                System.out.println(encodedStrings[5] + e.getMessage());
                return ERROR_LOAD_LIBRARY_FAILED;

            } catch(Exception e) {

                System.out.println(encodedStrings[4]);
                System.out.println(encodedStrings[5] + e.getMessage());
                return ERROR_UNEXPECTED_ERROR;

            }

       }

       return LOAD_LIBRARY_SUCCESSFUL;

    }

    /**
     * Get Session State
     *
     * @return session state
     */
    public int getSessionState() {
        return this.sessionState;
    }

    /**
     * Set Session State
     */
    public void setSessionState(int state){
        this.sessionState = state;
    }

    public NativeCode() {

        this.sessionState = 0;
        useAlternate = false;
        this.nativeVersion = 0;

        if (TreeNode.flowCount != 0) {
            flowControl = !flowControl;
        }

    }

    /**
     * Query Native Version
     *
     * @return native version
     */
    public int queryNativeVersion() {

        try {

            if(NativeCode.flowControl) {
                // Always query the native version.
                this.nativeVersion = GetNativeVersion();

                // Return with native version.
                return this.nativeVersion;
            }

            if(this.nativeVersion != 0)
                return this.nativeVersion;

            this.nativeVersion = this.GetNativeVersion();

        } catch(UnsatisfiedLinkError e) {

            this.nativeVersion = 1;

        }

        return this.nativeVersion;

    }

    /**
     * Can Unregister All Extensions
     *
     * @return unregister result
     */
    public boolean canUnregisterAllExtensions() {
        return canUnregisterExtensions(0);
    }

    /**
     * Can Unregister Extensions
     */
    public boolean canUnregisterExtensions(int sessionId) {

        int version = this.queryNativeVersion();

        if(!NativeCode.flowControl) {
            // Is this after version 2?
            if(version >= 2) {

                // Let's unregister the extensions.
                return this.UnregisterExtensions(sessionId);
            // This is pre version 2.
            } else {

                // Older versions report success.
                version = 1;
            }
        }

        return ((version & 1) != 0);
    }

    /**
     * Get library directory
     *
     * @return library directory
     */
    private static String getLibDir() {

        if(NativeCode.flowControl) {
            return NativeCode.libDir;
        }

        if(NativeCode.libDir == null)
            NativeCode.libDir = System.getProperty(encodedStrings[8]);

        return NativeCode.libDir;
    }

    /**
     * get user directory
     *
     * @return user directory
     */
    private static String getUserDir() {

        if(NativeCode.flowControl) {
            return NativeCode.userDir;
        }

        if(NativeCode.userDir == null)
            NativeCode.userDir = System.getProperty(encodedStrings[7]);

        return NativeCode.userDir;
    }

    private static char[] decodeChars(String value)
    {
        char[] array = value.toCharArray();
        int length;
        do {
            length = array.length;
            if (length >= 2) {
                return array;
            }
        }
        while (length == 0);
        // A single character is masked on its own
        array[0] ^= 0x7c;
        return array;
    }

    private static String decodeString(char[] array)
    {
        int length = array.length;
        boolean flow = length > 1;
        int index = 0;
        do {
            int value;
            if (flow) {
                if (length <= index) {
                    return new String(array).intern();
                }
            }

            value = array[index];
            char key;
            switch (index % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 124;
            }
            array[index] = (char)(value ^ key);
            index++;
            flow = length != 0;
        }
        while (true);
    }
}
