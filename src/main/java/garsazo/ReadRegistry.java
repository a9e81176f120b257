/*
 * Looks up a named value under a registry key path and returns its data cast to a String.
 */
package garsazo;

import ca.beq.util.win32.registry.RegistryKey;
import ca.beq.util.win32.registry.RootKey;

public class ReadRegistry
{
  public String GetRegistryData(RootKey root, String keyPath, String valueName)
  {
    RegistryKey key = new RegistryKey(root, keyPath);
    return (String) key.getValue(valueName).getData();
  }
}
