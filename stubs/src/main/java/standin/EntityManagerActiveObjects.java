/* Stand-in for the Jira host's ActiveObjects service: hands each call on to the real net.java.ao
 * EntityManager over an embedded H2 database, with upper-case column names and the @Table name. */
package standin;

import com.atlassian.activeobjects.external.ActiveObjects;

import java.sql.SQLException;
import java.util.Locale;

import net.java.ao.DBParam;
import net.java.ao.EntityManager;
import net.java.ao.RawEntity;
import net.java.ao.atlassian.AtlassianFieldNameConverter;
import net.java.ao.builder.EntityManagerBuilder;
import net.java.ao.schema.CamelCaseTableNameConverter;
import net.java.ao.schema.TableAnnotationTableNameConverter;
import net.java.ao.schema.TableNameConverter;

public class EntityManagerActiveObjects implements ActiveObjects {
	private final EntityManager entityManager;

	public EntityManagerActiveObjects(String url) {
		final TableNameConverter annotated = new TableAnnotationTableNameConverter(new CamelCaseTableNameConverter());
		// upper case, as H2 stores the unquoted name, so that a restart finds the table it made
		entityManager = EntityManagerBuilder.url(url).username("sa").password("").auto()
				.tableNameConverter(type -> annotated.getName(type).toUpperCase(Locale.ROOT))
				.fieldNameConverter(new AtlassianFieldNameConverter()).build();
	}

	@SafeVarargs
	public final void migrate(Class<? extends RawEntity<?>>... entities) throws SQLException {
		entityManager.migrate(entities);
	}

	@Override
	public <T extends RawEntity<K>, K> T create(Class<T> type, DBParam... params) {
		try {
			return entityManager.create(type, params);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public <T extends RawEntity<K>, K> T[] find(Class<T> type, String criteria, Object... parameters) {
		try {
			return entityManager.find(type, criteria, parameters);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
