/*
 * A component that exposes a Config, a Scope and a Request.
 */
package unnamed;

public interface ConfigProvider extends BaseComponent {

    Config getConfig();

    Scope getScope();

    Request getRequest();
}
