package app.topup.token

import app.data.repository.DefaultCartRepository

class CartTokenUseCase(private val cartRepository: DefaultCartRepository) {
    
    /**
     * Clears every cart item; it reads and returns no token.
     */
    suspend fun execute() {
        cartRepository.clearItems()
    }
}
