/*
 * A function that rejects a null line and then joins the prefix field and the line through
 * TextUtil.concat.
 */
package unnamed;

public final class LinePrefixer extends BackStackStateBase implements Function1{

    public final String prefix = "";

    public LinePrefixer(){
        super(1);
    }

    @Override
    public final Object apply(Object obj){
        String s = (String)obj;
        Preconditions2.checkParameterNotNull(s, "line");
        return TextUtil.concat(new StringBuilder(), this.prefix, s);
    }
}
