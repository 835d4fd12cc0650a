// Stand-in for the ads library's ad object that handleAd takes.
package ads;

public class Ad {
}
