/*
 * Filters a file chooser down to folders and to files whose names end, case-sensitively, in .txt.
 */
package garsazo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class TextFilter
    extends FileFilter
{
  public boolean accept(File f)
  {
    return f.isDirectory() || f.getName().endsWith(".txt");
  }

  public String getDescription()
  {
    return "Text Files (*.txt)";
  }
}
