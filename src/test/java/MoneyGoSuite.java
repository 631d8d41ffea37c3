import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** One MoneyGo runs for the whole suite: its first run comes first, and the import, which replaces all data, last. */
@RunWith(Suite.class)
@Suite.SuiteClasses({StartTest.class, MovementTest.class, MonthTest.class, TypeTest.class, DetailTest.class,
        StatementTest.class, ExportTest.class, ImportTest.class})
public class MoneyGoSuite {
}
