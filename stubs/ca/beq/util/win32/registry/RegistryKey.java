// Stand-in for the Windows-only registry library: keys are read from Java's preferences store.
package ca.beq.util.win32.registry;

import java.util.prefs.Preferences;

public class RegistryKey
{
  private Preferences node;

  public RegistryKey(RootKey root, String path)
  {
    // HKEY_LOCAL_MACHINE, the only root key here, is the system root.
    node = Preferences.systemRoot().node(path.replace('\\', '/'));
  }

  public RegistryValue getValue(String name)
  {
    return new RegistryValue(node.get(name, null));
  }
}
