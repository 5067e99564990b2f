package de.ixvenor.itemcreator;

/**
 * Static entry point. Changed defaults apply only to creators made or cleared afterwards.
 */
public class ItemCreatorAPI {
    
    /**
     *
     * @return A new ItemCreator
     */
    public static ItemCreator NEW(){
        return ItemCreator.newInstance();
    }
    
    /**
     * This method can change the default book author
     * @param author .
     */
    public static void changeStandartBookAuthor(String author){
        ItemCreator.setDefaultBookAuthor(author);
    }
    
    /**
     * This method can change the default book title
     * @param title .
     */
    public static void changeStandartBookTitle(String title){
        ItemCreator.setDefaultBookTitle(title);
    }

}
