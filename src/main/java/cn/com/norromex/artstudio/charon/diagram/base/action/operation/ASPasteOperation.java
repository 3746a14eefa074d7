/*
 * Describes a paste request as an operation of kind asPaste. It holds the editor context, the ids
 * of the elements to paste, whether the source was cut, an optional symbol-only flag and the
 * viewport at paste time. The viewport nests a scroll offset and a zoom factor in static inner
 * classes. Those classes have no-argument constructors and setters, so they can be filled field by
 * field as well as through their full constructors.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action.operation;

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.List;

/**
 * 粘贴
 */
public class ASPasteOperation extends Operation {
    /**
     * Kind string passed to the parent constructor, so every instance carries it.
     */
    public static final String KIND = "asPaste";
    private EditorContext editorContext;
    private List<String> elementIds;
    /**
     * A Boolean wrapper, so it stays null when never set, unlike isCut, which defaults to false.
     * Unboxing a null from getOnlySymbol throws a NullPointerException.
     */
    private Boolean onlySymbol;
    private boolean isCut;
    private PasteViewport viewport;

    public ASPasteOperation() {
        super(KIND);
    }

    public EditorContext getEditorContext() {
        return editorContext;
    }

    public void setEditorContext(EditorContext editorContext) {
        this.editorContext = editorContext;
    }

    public List<String> getElementIds() {
        return elementIds;
    }

    public void setElementIds(List<String> elementIds) {
        this.elementIds = elementIds;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public Boolean getOnlySymbol() {
        return onlySymbol;
    }

    public void setOnlySymbol(Boolean onlySymbol) {
        this.onlySymbol = onlySymbol;
    }

    public ASPasteOperation.PasteViewport getViewport() {
        return viewport;
    }

    public void setViewport(ASPasteOperation.PasteViewport viewport) {
        this.viewport = viewport;
    }

    @Override
    public String toString() {
        // Leaves out editorContext. The nested viewport and scroll print through their own
        // toString, for example viewport=PasteViewport{scroll=Scroll{x=10.0, y=20.0}, zoom=1.5}.
        return "ASPasteOperation{" +
                "elementIds=" + this.elementIds +
                ", isCut=" + this.isCut +
                ", onlySymbol=" + this.onlySymbol +
                ", viewport=" + this.viewport +
                '}';
    }

    public static class PasteViewport {
        /**
         * Null under the no-argument constructor until setScroll is called; in that case toString
         * prints scroll=null.
         */
        private ASPasteOperation.PasteViewport.Scroll scroll;
        /**
         * Defaults to 0.0 when the no-argument constructor is used and setZoom is never called.
         */
        private double zoom;

        public PasteViewport() {

        }
        public PasteViewport(ASPasteOperation.PasteViewport.Scroll scroll, double zoom) {
            this.scroll = scroll;
            this.zoom = zoom;
        }

        public ASPasteOperation.PasteViewport.Scroll getScroll() {
            return scroll;
        }

        public void setScroll(ASPasteOperation.PasteViewport.Scroll scroll) {
            this.scroll = scroll;
        }

        public double getZoom() {
            return zoom;
        }

        public void setZoom(double zoom) {
            this.zoom = zoom;
        }

        @Override
        public String toString() {
            return "PasteViewport{" +
                    "scroll=" + this.scroll +
                    ", zoom=" + this.zoom +
                    '}';
        }

        public static class Scroll {
            /**
             * Both coordinates default to 0.0 under the no-argument constructor.
             */
            private double x;
            private double y;

            public Scroll() {
            }

            public Scroll(double x, double y) {
                this.x = x;
                this.y = y;
            }

            public double getX() {
                return x;
            }

            public void setX(double x) {
                this.x = x;
            }

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }


            @Override
            public String toString() {
                return "Scroll{" +
                        "x=" + this.x +
                        ", y=" + this.y +
                        '}';
            }
        }
    }
}
