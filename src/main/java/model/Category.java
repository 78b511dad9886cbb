/*
 * A plain holder for four public, mutable strings per grid entry; CategoryAdapter reads only name
 * and image from it.
 */
package model;

/**
 * One entry of the grid: an id (it repeats across entries), the name, the picture's URL and the
 * channel type that SubcategoriActivity filters on.
 */
public class Category {
    public String id;
    public String name;
    public String image;
    public String type;

    public Category(String id, String name, String image, String type) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
    }
}
