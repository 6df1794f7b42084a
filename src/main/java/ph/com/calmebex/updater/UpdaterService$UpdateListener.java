package ph.com.calmebex.updater;

public interface UpdaterService$UpdateListener {
    /**
     *
     * @param main_update_status - see {@link UpdaterService#STATUS_DISABLE_APPLICATION},
     * {@link UpdaterService#STATUS_UP_TO_DATE}, {@link UpdaterService#STATUS_OPTIONAL_UPDATE_AVAILABLE},
     * {@link UpdaterService#STATUS_MANDATORY_UPDATE_AVAILABLE}
     */
		void onUpdateReceived(int main_update_status);
	}
