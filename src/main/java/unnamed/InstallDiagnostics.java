package unnamed;

/** Profile-installer diagnostics role of ResultHandler (library shell). */
public interface InstallDiagnostics {
    void logCompressedProfile();

    /**
     * This interface defines no meaning for code or data.
     */
    void onResult(int code, Object data);
}
