// Stand-in for the Windows-only registry library: see RegistryKey.
package ca.beq.util.win32.registry;

public enum RootKey
{
  HKEY_LOCAL_MACHINE
}
