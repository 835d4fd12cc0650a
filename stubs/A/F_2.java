// Stand-in for the camera library's image analyzer: gets each frame.
package A;

public interface F_2 { void d(i0 image); }
