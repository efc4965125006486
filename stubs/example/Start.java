// The stand-in's example start (stubs/): does a server's part in starting the plug-in, and no more.
package example;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class Start {
    public static void main(String[] args) {
        Server server = new Server();
        JavaPlugin plugin = server.loadPlugin(new File("target/example-server/plugins/Abilities"));
        try {
            plugin.onEnable();
        } catch (Throwable e) {
            // a real server logs this and disables the plug-in
            System.out.println(plugin.getName() + " could not be enabled: " + e);
            return;
        }
        System.out.println(plugin.getName() + " was enabled.");
    }
}
