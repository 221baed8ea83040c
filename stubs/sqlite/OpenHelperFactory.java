// Stand-in for SupportSQLiteOpenHelper.Factory.
package sqlite;

import holders.HelperConfig;

public interface OpenHelperFactory {
    OpenHelper createOpenHelper(HelperConfig config);
}
